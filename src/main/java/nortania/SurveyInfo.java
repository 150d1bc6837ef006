package nortania;

/**
 * The survey entry of the update XML: where the survey is.
 */
public final class SurveyInfo {
    private final String location;

    public SurveyInfo(String id, String location) {
        this.location = location;
    }

    /** The survey's address, pointed at the update server that is set on this machine. */
    public String getLocation() {
        return UpdateFetcher.toServer(location);
    }
}
