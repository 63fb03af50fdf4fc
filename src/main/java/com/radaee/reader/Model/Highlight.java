package com.radaee.reader.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One highlight (or other text annotation) in a PDF: its book and file, 0-based page, index of the
 * annotation in the page, the marked text, annotation type, colour, the user's note and the hold
 * point and size of the mark. It is parcelable so lists can travel in fragment arguments.
 */
public class Highlight implements Parcelable {
    int id;
    String bookId;
    String path;
    int page;
    int indexInPage;
    String text;
    int type;
    int color;
    String notes;
    int holdX;
    int holdY;
    int width;
    int height;

    public Highlight(int id, String bookId, String path, int page, int indexInPage, String text, int type, int color,
                     String notes, int holdX, int holdY, int width, int height) {
        this.id = id;
        this.bookId = bookId;
        this.path = path;
        this.page = page;
        this.indexInPage = indexInPage;
        this.text = text;
        this.type = type;
        this.color = color;
        this.notes = notes;
        this.holdX = holdX;
        this.holdY = holdY;
        this.width = width;
        this.height = height;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected Highlight(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readInt(),
                in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<Highlight> CREATOR = new Creator<Highlight>() {
        @Override
        public Highlight createFromParcel(Parcel in) {
            return new Highlight(in);
        }

        @Override
        public Highlight[] newArray(int size) {
            return new Highlight[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getPath() {
        return path;
    }

    public int getPage() {
        return page;
    }

    public int getIndexInPage() {
        return indexInPage;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public String getNotes() {
        return notes;
    }

    public int getHoldX() {
        return holdX;
    }

    public int getHoldY() {
        return holdY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(bookId);
        parcel.writeString(path);
        parcel.writeInt(page);
        parcel.writeInt(indexInPage);
        parcel.writeString(text);
        parcel.writeInt(type);
        parcel.writeInt(color);
        parcel.writeString(notes);
        parcel.writeInt(holdX);
        parcel.writeInt(holdY);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }
}
