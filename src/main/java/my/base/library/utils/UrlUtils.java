package my.base.library.utils;

import android.content.Context;

import java.net.URI;

public class UrlUtils {
    public URI getUrlForImage(String filename) {
        return URI.create(filename);
    }

    public static String getImageUrl(String uri){
        // Input that matches neither substring gives null.
        if(uri.contains("http")){
            return uri;
        }else if(uri.contains("storage")){
            return "file://" + uri;
        }
        return null;
    }

    public static String getImageForRes(Context context, String imageName) {
        return "res://" + context.getPackageName() + "/" + imageName;
    }

    public static String getImageForAsseet(Context context,String name){
        return "asset://" + name;
    }

}
