package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.xml.sax.SAXException;

/**
 * A survey, read from its XML:
 * <pre>
 * &lt;survey id="..." url="where the answers go" heading="..." title="..." yes="Submit"&gt;
 *   &lt;intro&gt;...&lt;/intro&gt;
 *   &lt;question single="true|false" title="..." subtitle="..."/&gt; ...
 * &lt;/survey&gt;
 * </pre>
 * Questions with single="true" are the choices of one radio group, the others check boxes.
 */
public final class Survey {
    private final XmlElement root;

    private Survey(XmlElement root) {
        this.root = root;
    }

    @NotNull
    public static Survey read(@NotNull InputStream stream) throws IOException {
        try {
            // ParserConfigurationException and SAXException become an IOException, so callers
            // handle one failure type for a bad or unreadable survey.
            return new Survey(new XmlElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement()));
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Could not read the survey: " + e.getMessage(), e);
        }
    }

    public String getId() {
        return root.getAttribute("id");
    }

    /** The dialog's heading. */
    public String getHeading() {
        return root.getAttribute("heading");
    }

    public String getTitle() {
        return root.getAttribute("title");
    }

    public String getYesLabel() {
        return root.getAttribute("yes");
    }

    public String getIntro() {
        try {
            // A missing intro element gives an empty string rather than failing.
            return XmlQuery.getChild(root, "intro", true).getText().trim();
        } catch (LoadException e) {
            return "";
        }
    }

    @NotNull
    public List<SurveyQuestion> getQuestions() {
        List<SurveyQuestion> questions = new ArrayList<>();
        for (XmlElement question : XmlQuery.getChildren(root, "question")) {
            // Only the exact text "true" makes a radio choice. Any other value, or none, makes a
            // check box.
            questions.add(new SurveyQuestion("true".equals(question.getAttribute("single")), question.getAttribute("title"), question.getAttribute("subtitle")));
        }
        return questions;
    }

    /** Where the answers go, on the update server that is set on this machine. */
    @NotNull
    public URL getUrl() {
        try {
            // The address is passed through UpdateFetcher.toServer before parsing. An IOException
            // becomes an unchecked WrappedException.
            return new URL(UpdateFetcher.toServer(root.getAttribute("url")));
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }
}
