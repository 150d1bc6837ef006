/*
 * IOException subtype declared by ProxyContext.getPassword, so it passes through
 * connectThroughProxy's IOException clause.
 */
package nortania;

import java.io.IOException;

public class ProxyException extends IOException {
}
