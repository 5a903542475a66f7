// Stand-in for kSOAP2 (org.ksoap2.transport.ServiceConnection): the HTTP connection HttpTransportSE posts through.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ServiceConnection {
    void setRequestProperty(String key, String value) throws IOException;

    void setRequestMethod(String method) throws IOException;

    OutputStream openOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();

    void disconnect() throws IOException;
}
