/*
 * Persists Serializable values on disk, one file per key, under a folder in the app's cache
 * directory. get(Context) creates that folder and returns a fresh instance. put writes with Java
 * serialization, getAsObject reads the value back and remove deletes it. Failures are swallowed: a
 * failed write deletes the file, and a failed read returns null.
 */
package com.obveria.jindal.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：每个 key 一个文件，放在应用缓存目录的 ACache 文件夹下，值为可序列化对象
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, e.g. a key hashing to -1 is stored as
        // "-1"; a null key throws.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Removes a partly written file, so a later read finds nothing rather than a broken
            // object.
            file(key).delete();
        }
    }

    /** 没有或读不出时返回 null */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
