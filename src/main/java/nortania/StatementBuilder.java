package nortania;

/**
 * The text of a statement: headings, lines and empty lines.
 */
final class StatementBuilder {
    private final StringBuilder text = new StringBuilder();

    void addHeading(String heading) {
        text.append(heading.toUpperCase()).append('\n');
    }

    void addLine(String line) {
        text.append(line).append('\n');
    }

    /** Ends the line and adds lines - 1 empty ones. */
    void addSpacing(int lines) {
        text.append("\n".repeat(lines - 1));
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
