/*
 * Wraps a TLS socket factory whose certificate checks are done by a HostTrustManager built from
 * the optional certificateCN, and also acts as a host name verifier. Every socket-creating and
 * cipher-suite method forwards unchanged to that inner factory. The only custom behavior is the
 * trust manager chosen at construction and the verify rule. verify compares the name it receives
 * with the hostname given at construction.
 */
package nortania;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.jetbrains.annotations.Nullable;

class TrustingSocketFactory extends SSLSocketFactory implements HostnameVerifier
{
    /**
     * Not final because it is assigned inside a try whose catch leaves it unassigned, which Java
     * rejects for a final field.
     */
    private SSLSocketFactory delegateFactory;
	private final String hostname;

	public TrustingSocketFactory(@Nullable final String certificateCN, final String hostname)
	{
	    this.hostname = hostname;

        try
        {
            final SSLContext context = SSLContext.getInstance("TLS"); 
            // Only the trust side is customized: the key managers are null, so the provider's
            // default applies, and the HostTrustManager is the only trust manager.
            context.init(null, new TrustManager[] { new HostTrustManager(certificateCN) }, new SecureRandom());

            delegateFactory = context.getSocketFactory();
        }

        catch (Exception e)
        {
            // If getting or initializing the context throws, the stack trace is printed,
            // construction still completes, and delegateFactory stays null for the methods below.
            e.printStackTrace();
        }
    }

    /**
     * Layers TLS over a socket that is already connected; autoClose decides whether closing the
     * TLS socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException
    {
        return delegateFactory.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException
    {
        return delegateFactory.createSocket(address, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port) throws IOException
    {
        return delegateFactory.createSocket(address, port);
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort) throws IOException
    {
        return delegateFactory.createSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException
    {
        return delegateFactory.createSocket(host, port);
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegateFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegateFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException
    {
        // Returns an unconnected socket, which the caller connects later.
        return delegateFactory.createSocket();
    }

    @Override
    public boolean verify(final String name, final SSLSession session)
    {
    	// With a null hostname, verify returns true for any name; otherwise the name must equal
    	// hostname exactly, with case counting, and the session is not consulted.
    	return hostname == null || Objects.equals(hostname, name);
    }
}
