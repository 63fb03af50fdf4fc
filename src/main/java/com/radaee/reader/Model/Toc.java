/*
 * Carries one table-of-contents entry, a title and a page number, and can be written to and
 * rebuilt from a Parcel, so lists of entries fit in a Bundle.
 */
package com.radaee.reader.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Toc implements Parcelable {
    String title;
    int page;

    public Toc(String title, int page ) {
        this.title = title;
        this.page = page;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, title then page, so both
     * methods must change together.
     */
    protected Toc(Parcel in) {
        title = in.readString();
        page = in.readInt();
    }

    public static final Creator<Toc> CREATOR = new Creator<Toc>() {
        @Override
        public Toc createFromParcel(Parcel in) {
            return new Toc(in);
        }

        @Override
        public Toc[] newArray(int size) {
            return new Toc[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(page);
    }
}
