/*
 * Compresses the images picked in the selector with Luban and reports each result back through the
 * selector's key-value callback. onStartCompress hands the whole list of source URIs to Luban and
 * names every output with a CMP_ prefix plus the source extension. Each success is reported as the
 * compressed file's absolute path and each failure as a null path, keyed by the source string.
 */
package com.galrirex.livechat.imageselector.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {
    /**
     * Threshold passed to Luban's ignoreBy, in kilobytes. It is 100 unless the int constructor
     * sets it.
     */
    private int mIgnoreSize = 100;

    public ImageFileCompressEngine() {
    }

    public ImageFileCompressEngine(int ignoreSize) {
        mIgnoreSize = ignoreSize;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context)
                .load(source)
                .ignoreBy(mIgnoreSize)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        int indexOf = filePath.lastIndexOf(".");
                        // Keeps the extension including the dot, so "a/b/photo.png" gives ".png".
                        // A path with no dot falls back to ".jpg".
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // A null value tells the listener that this source failed, so callers
                            // must treat null as "no compressed file".
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
