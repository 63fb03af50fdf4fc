// Stand-in for the Radaee PDF ViewLib's BookmarkHandler (commercial SDK, not served): only its
// Bookmark, one bookmark of a PDF (0-based page and label), parcelable for the bookmark panel's
// arguments.
package com.radaee.util;

import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkHandler {
    public static class Bookmark implements Parcelable {
        private final int page;
        private final String label;

        public Bookmark(int page, String label) {
            this.page = page;
            this.label = label;
        }

        protected Bookmark(Parcel in) {
            this(in.readInt(), in.readString());
        }

        public static final Creator<Bookmark> CREATOR = new Creator<Bookmark>() {
            @Override
            public Bookmark createFromParcel(Parcel in) {
                return new Bookmark(in);
            }

            @Override
            public Bookmark[] newArray(int size) {
                return new Bookmark[size];
            }
        };

        public int getPage() {
            return page;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(page);
            parcel.writeString(label);
        }
    }
}
