package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Settings files: an XML root element holding the element of one settings object.
 */
public final class Persistence {

	@NotNull
	public static InputStream openSource(@NotNull File file) throws FileNotFoundException {
		return new FileInputStream(file);
	}

	/** Reads the object stored in the given stream, and closes it. */
	public static Object load(@NotNull InputStream input, @NotNull SettingsRegistry registry, @NotNull PersistenceOptions options) throws LoadException, ConfigException {
		// The stream is closed whether reading succeeds or fails.
		try (input) {
			return read(parse(input), registry);
		} catch (IOException e) {
			throw new LoadException(e.getMessage(), e);
		}
	}

	@NotNull
	public static Document parse(@NotNull InputStream input) throws LoadException, IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
		} catch (SAXException | ParserConfigurationException e) {
			throw new LoadException(e.getMessage(), e);
		}
	}

	static Object read(@NotNull Document document, @NotNull SettingsRegistry registry) throws ConfigException {
		List children = SettingsReader.children(document.getDocumentElement());
		// The root must hold exactly one settings element; zero or several raise a
		// ConfigException.
		if (children.size() != 1) {
			throw new ConfigException("One settings element expected in " + document.getDocumentElement().getTagName());
		}
		// The root is handed to the reader as well as the child that it reads.
		return new SettingsReader(document.getDocumentElement(), registry).readElement((Element) children.get(0));
	}

	/** Writes the settings into a new document with the given root element. */
	@NotNull
	public static Document createSink(@NotNull Settings settings, @NotNull String rootName, @NotNull SettingsRegistry registry) throws ConfigException {
		Document document;
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			// A failure to make a default builder is wrapped as unchecked, as only ConfigException
			// is declared.
			throw new WrappedException(e);
		}
		Element root = document.createElement(rootName);
		document.appendChild(root);
		root.appendChild(new SettingsWriter(root, registry).toElement(settings));
		return document;
	}

	public static void save(@NotNull Document document, @NotNull File file) throws IOException {
		// The file is truncated when it is opened, so a failed transform leaves it partly written
		// or empty.
		try (OutputStream output = new FileOutputStream(file)) {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Indented output, so the file reads well by hand.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(output));
		} catch (TransformerException e) {
			// Transformer errors reach callers as IOException, the only checked exception
			// declared.
			throw new IOException(e);
		}
	}
}
