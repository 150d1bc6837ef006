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
    private SSLSocketFactory delegateFactory;
	private final String hostname;

	public TrustingSocketFactory(@Nullable final String certificateCN, final String hostname)
	{
	    this.hostname = hostname;

        try
        {
            final SSLContext context = SSLContext.getInstance("TLS"); 
            context.init(null, new TrustManager[] { new HostTrustManager(certificateCN) }, new SecureRandom());

            delegateFactory = context.getSocketFactory();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException
    {
        return delegateFactory.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(final InetAddress inetAddress, final int i, final InetAddress inetAddress2, final int i2) throws IOException
    {
        return delegateFactory.createSocket(inetAddress, i, inetAddress2, i2);
    }

    @Override
    public Socket createSocket(final InetAddress inetAddress, final int i) throws IOException
    {
        return delegateFactory.createSocket(inetAddress, i);
    }

    @Override
    public Socket createSocket(final String s, final int i, final InetAddress inetAddress, final int i2) throws IOException
    {
        return delegateFactory.createSocket(s, i, inetAddress, i2);
    }

    @Override
    public Socket createSocket(final String s, final int i) throws IOException
    {
        return delegateFactory.createSocket(s, i);
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegateFactory.getSupportedCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegateFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException
    {
        return delegateFactory.createSocket();
    }

    @Override
    public boolean verify(final String name, final SSLSession session)
    {
    	return hostname == null || Objects.equals(hostname, name);
    }
}
