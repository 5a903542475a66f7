// Stand-in for kSOAP2 (org.ksoap2.serialization.SoapSerializationEnvelope): writes bodyOut's method and properties, reads the answer into bodyIn.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method element declares its namespace as default, properties carry no type attributes. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the answer element, or null when there is none. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject o = (SoapObject) bodyIn;
        return o.values.isEmpty() ? null : o.values.get(0);
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (bodyOut instanceof SoapObject) {
            SoapObject o = (SoapObject) bodyOut;
            writeObject(sb, o.name.trim(), o, null, true);
        }
    }

    private void writeObject(StringBuilder sb, String name, SoapObject o, String parentNs, boolean top) {
        String ns = o.namespace == null ? "" : o.namespace;
        if (!dotNet && top) name = "n0:" + name;
        sb.append('<').append(name);
        if (dotNet && !ns.equals(parentNs)) {
            sb.append(" xmlns=\"");
            escape(sb, ns);
            sb.append('"');
        } else if (!dotNet && top) {
            sb.append(" xmlns:n0=\"");
            escape(sb, ns);
            sb.append('"');
        }
        sb.append('>');
        for (int i = 0; i < o.names.size(); i++) {
            String pn = o.names.get(i).trim();
            Object v = o.values.get(i);
            if (v instanceof SoapObject) {
                writeObject(sb, pn, (SoapObject) v, dotNet ? ns : null, false);
            } else if (v == null) {
                sb.append('<').append(pn).append(" i:nil=\"true\" />");
            } else {
                sb.append('<').append(pn);
                if (!dotNet) sb.append(" i:type=\"d:").append(xsdType(v)).append('"');
                sb.append('>');
                escape(sb, v.toString());
                sb.append("</").append(pn).append('>');
            }
        }
        sb.append("</").append(name).append('>');
    }

    private static String xsdType(Object v) {
        if (v instanceof Integer) return "int";
        if (v instanceof Long) return "long";
        if (v instanceof Boolean) return "boolean";
        if (v instanceof Double) return "double";
        if (v instanceof Float) return "float";
        return "string";
    }

    @Override
    protected void parseBody(XmlPullParser p) throws IOException, XmlPullParserException {
        Object o = readElement(p, true);
        if (bodyIn == null) bodyIn = o;
    }

    /** Reads the element at the parser's START_TAG: a SoapObject when it has child elements (or when forced), else its text. */
    private static Object readElement(XmlPullParser p, boolean asObject) throws IOException, XmlPullParserException {
        SoapObject obj = asObject ? new SoapObject(p.getNamespace(), p.getName()) : null;
        boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
        String ns = p.getNamespace(), name = p.getName();
        StringBuilder text = new StringBuilder();
        for (int ev = p.next(); ev != XmlPullParser.END_TAG; ev = p.next()) {
            if (ev == XmlPullParser.START_TAG) {
                if (obj == null) obj = new SoapObject(ns, name);
                String child = p.getName();
                obj.addProperty(child, readElement(p, false));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        if (obj != null) return obj;
        return nil ? null : text.toString();
    }
}
