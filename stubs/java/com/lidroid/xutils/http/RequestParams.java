// Stand-in for xUtils 2 (com.lidroid.xutils): the file parts of a multipart/form-data request body.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, File> files = new LinkedHashMap<>();

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public Map<String, File> getFileParams() {
        return files;
    }
}
