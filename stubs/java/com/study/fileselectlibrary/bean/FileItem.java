// Stand-in for com.study.fileselectlibrary.bean.FileItem: a picked file (name and path).
package com.study.fileselectlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileItem implements Parcelable {

    private final String name;
    private final String path;

    public FileItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in.readString(), in.readString());
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
