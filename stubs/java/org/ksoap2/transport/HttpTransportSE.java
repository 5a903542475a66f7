// Stand-in for kSOAP2 (org.ksoap2.transport.HttpTransportSE): POSTs a SOAP envelope and parses the answer with XmlPull.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {
    protected String url;
    private String xmlVersionTag = "";

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag == null ? "" : tag;
    }

    protected ServiceConnection getServiceConnection(String url) throws IOException {
        return new ServiceConnectionSE(url, 20000);
    }

    /** Sends the envelope's bodyOut to soapAction and puts the answer into envelope.bodyIn; a SOAP Fault throws. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = (xmlVersionTag + envelope.toXml()).getBytes("UTF-8");
        ServiceConnection conn = getServiceConnection(url);
        try {
            conn.setRequestProperty("User-Agent", "ksoap2-android");
            if (envelope.version == SoapEnvelope.VER12) {
                conn.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
            } else {
                conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            }
            conn.setRequestMethod("POST");
            OutputStream os = conn.openOutputStream();
            os.write(request);
            os.flush();
            os.close();

            int code = conn.getResponseCode();
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.openInputStream();
            if (is == null) throw new IOException("HTTP " + code);
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(is, null);
                envelope.parse(parser);
            } catch (XmlPullParserException e) {
                if (code >= 400) throw new IOException("HTTP " + code);
                throw e;
            } finally {
                is.close();
            }
            if (code >= 400) throw new IOException("HTTP " + code);
        } finally {
            conn.disconnect();
        }
    }
}
