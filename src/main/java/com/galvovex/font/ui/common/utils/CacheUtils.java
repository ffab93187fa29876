/*
 * Persists a BaseModel subtype as Gson JSON in an app-private file and reads it back into a given
 * class. Files are opened through the application context, and MODE_PRIVATE replaces any earlier
 * content of the same name. Both methods log failures instead of throwing; a failed read returns
 * null.
 */
package com.galvovex.font.ui.common.utils;

import android.content.Context;

import com.galvovex.font.ui.common.model.BaseModel;
import com.google.gson.Gson;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class CacheUtils<T extends BaseModel> {

    public void saveObject2File(T object, String fileName) {
        // Gson writes compact JSON on a single line by default, which is what the reader's single
        // readLine depends on.
        String json = new Gson().toJson(object);
        try {
            FileOutputStream fileOutputStream = J2WHelper.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, matching the default charset the
            // reader's InputStreamReader decodes with.
            fileOutputStream.write(json.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    public T getObjectFromFile(String fileName, Class<T> tClass) {
        T result = null;
        try {
            FileInputStream fileInputStream = J2WHelper.getInstance().openFileInput(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            // Only the first line is parsed. A missing file throws into the catch and yields null,
            // as does a failed parse; an empty file gives a null line, which Gson turns into null.
            String readStr = bufferedReader.readLine();
            bufferedReader.close();
            result = new Gson().fromJson(readStr, tClass);
        } catch (Exception e) {
            L.e(e.getMessage());
        }

        return result;

    }

}
