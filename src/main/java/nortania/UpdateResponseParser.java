package nortania;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads the update server's product XML.
 */
public final class UpdateResponseParser {
    private final InputStream stream;

    public UpdateResponseParser(InputStream stream) {
        this.stream = stream;
    }

    public UpdateResponse parse() throws LoadException, IOException {
        try {
            // Reads the whole document from the stream and keeps only its root element.
            return new UpdateResponse(new XmlElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement()));
        } catch (ParserConfigurationException | SAXException e) {
            throw new LoadException(e.getMessage(), e);
        }
    }
}
