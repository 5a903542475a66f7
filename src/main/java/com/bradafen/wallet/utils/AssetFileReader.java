/*
 * Reads a named asset file through the context's AssetManager and returns its text; on an I/O
 * error the stack trace is printed and whatever was read so far is returned.
 */
package com.bradafen.wallet.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {
    public String readAssetFile(Context ctx, String fileName){
        StringBuilder builder = new StringBuilder();
        try{
            AssetManager assetManager = ctx.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators, so lines run together.
                builder.append( line );
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return builder.toString();
    }
}
