/*
 * Immutable labelled field with a numeric id, display text and an icon tag string, compared by
 * value; the short constants give known id values for such fields.
 */
package com.draravex.djdataobjects;

import androidx.annotation.NonNull;

public final class CustomField {
    /**
     * id is an int while the constants are short, so they widen into it without a cast.
     */
    public CustomField(int id, @NonNull String text, @NonNull String iconTag) {
        this.id = id;
        this.text = text;
        this.iconTag = iconTag;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getIconTag() {
        return iconTag;
    }

    /**
     * Matches only when id, text and iconTag all agree.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CustomField))
            return false;
        CustomField other = (CustomField)object;
        return (id == other.id) && text.equals(other.text)
            && iconTag.equals(other.iconTag);
    }

    /**
     * Uses the same three fields as equals, so the two stay consistent.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + id;
        result = 31 * result + text.hashCode();
        result = 31 * result + iconTag.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CustomField{" +
                "id=" + id +
                ",text=" + text +
                ",iconTag=" + iconTag +
                "}";
    }

    /**
     * Predefined ids that can be compared directly with getId(); for example, getId() ==
     * EMAIL_FIELD_ID holds for id 3.
     */
    public static final short PHONE_FIELD_ID = 1;
    public static final short FAX_FIELD_ID = 2;
    public static final short EMAIL_FIELD_ID = 3;
    public static final short URL_FIELD_ID = 4;
    public static final short DESCRIPTION_FIELD_ID = 5;
    public static final short ADDRESS_FIELD_ID = 7;
    public static final short POSITION_FIELD_ID = 8;
    public static final short DEBUG_INFO_ID = 9;

    final int id;
    @NonNull
    final String text;
    @NonNull
    final String iconTag;
}
