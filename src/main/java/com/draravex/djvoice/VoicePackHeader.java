/*
 * Immutable value holding one voice pack's metadata (title, version, format, language identifiers,
 * an optional locale, a voice id and a default flag) and carrying it across Android Parcels.
 * Equality, hashing and toString cover all ten fields, and locale is the only field whose null is
 * handled in each of them. writeToParcel and the Parcel constructor must keep the same field
 * order, because Parcel reads are positional. CREATOR turns any exception raised while reading
 * into an empty header with the same values as EMPTY instead of letting it propagate.
 */
package com.draravex.djvoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.draravex.djcore.DraravexLocale;

public final class VoicePackHeader implements Parcelable {
    final String format;
    final int version;
    final String title;
    final int langId;
    final String langCode;
    final String countryCode;
    final String englishLangName;
    /**
     * Only field that equals, hashCode and the parcel format accept as null; EMPTY and the read
     * fallback set it to null.
     */
    final DraravexLocale locale;
    final String voiceId;
    final boolean isDefault;

    /**
     * Argument order differs from field order, with title before version and format. Since title
     * and format are both Strings, passing them in field order would compile and silently swap
     * them.
     */
    public VoicePackHeader(String title, int version, String format, int langId, String langCode, String countryCode, String englishLangName, DraravexLocale locale, String voiceId, boolean isDefault) {
        this.title = title;
        this.version = version;
        this.format = format;
        this.langId = langId;
        this.langCode = langCode;
        this.countryCode = countryCode;
        this.englishLangName = englishLangName;
        this.locale = locale;
        this.voiceId = voiceId;
        this.isDefault = isDefault;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public String getFormat() {
        return format;
    }

    public int getLangId() {
        return langId;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishLangName() {
        return englishLangName;
    }

    public DraravexLocale getLocale() {
        return locale;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false before any field is
        // compared.
        if (!(object instanceof VoicePackHeader)) {
            return false;
        }

        VoicePackHeader that = (VoicePackHeader) object;

        // The leading true only lets every field line start with &&. String fields are
        // dereferenced on this side, so they are expected non-null. Locales match when both are
        // null or when equals holds.
        return true
                && this.title.equals(that.title)
                && this.version == that.version
                && this.format.equals(that.format)
                && this.langId == that.langId
                && this.langCode.equals(that.langCode)
                && this.countryCode.equals(that.countryCode)
                && this.englishLangName.equals(that.englishLangName)
                && (this.locale == null && that.locale == null
                    || this.locale != null && this.locale.equals(that.locale))
                && this.voiceId.equals(that.voiceId)
                && this.isDefault == that.isDefault
        ;
    }

    @Override
    public int hashCode() {
        // Uses the 17/31 accumulation over the same fields and in the same order as equals, so
        // equal headers hash equally. A null locale adds 0, and isDefault adds 1 or 0.
        // Multiplication may overflow, and the wrapped int is still a usable hash.
        int result = 17;
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.version;
        result = 31 * result + this.format.hashCode();
        result = 31 * result + this.langId;
        result = 31 * result + this.langCode.hashCode();
        result = 31 * result + this.countryCode.hashCode();
        result = 31 * result + this.englishLangName.hashCode();
        result = 31 * result + (this.locale != null ? this.locale.hashCode() : 0);
        result = 31 * result + this.voiceId.hashCode();
        result = 31 * result + (this.isDefault ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VoicePackHeader{"
                + "title=" + title
                + ",version=" + version
                + ",format=" + format
                + ",langId=" + langId
                + ",langCode=" + langCode
                + ",countryCode=" + countryCode
                + ",englishLangName=" + englishLangName
                + ",locale=" + locale
                + ",voiceId=" + voiceId
                + ",isDefault=" + isDefault
                + "}"
        ;
    }

    /**
     * Placeholder with empty strings, zero numbers, a null locale and false as default. By equals
     * it matches the header CREATOR builds when a read fails.
     */
    public static final VoicePackHeader EMPTY = new VoicePackHeader("", 0, "", 0, "", "", "", null, "", false);

    /**
     * Reads exactly the sequence writeToParcel writes. Reading one value out of turn would shift
     * every later read onto the wrong field.
     */
    public VoicePackHeader(Parcel in) {
        title = in.readString();
        version = in.readInt();
        format = in.readString();
        langId = in.readInt();
        langCode = in.readString();
        countryCode = in.readString();
        englishLangName = in.readString();
        // A zero marker byte means no ordinal follows. Any nonzero byte means an int ordinal comes
        // next.
        if (in.readByte() == 0) {
            locale = null;
        } else {
            // Locale travels as its enum ordinal, so reordering or inserting DraravexLocale
            // constants changes which locale a previously written parcel decodes to; an
            // out-of-range ordinal throws here.
            locale = DraravexLocale.values()[in.readInt()];
        }
        voiceId = in.readString();
        // Any nonzero byte reads back as true, which round-trips the 1 or 0 written for isDefault.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(version);
        dest.writeString(format);
        dest.writeInt(langId);
        dest.writeString(langCode);
        dest.writeString(countryCode);
        dest.writeString(englishLangName);
        if (locale == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(locale.ordinal());
        }
        dest.writeString(voiceId);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<VoicePackHeader> CREATOR = new Creator<VoicePackHeader>() {
        @Override
        public VoicePackHeader createFromParcel(Parcel in) {
            // Any exception while reading, such as an out-of-range locale ordinal, yields an empty
            // header equal to EMPTY instead of an error reaching the caller.
            try {
                return new VoicePackHeader(in);
            } catch (Exception e) {
                return new VoicePackHeader("", 0, "", 0, "", "", "", null, "", false);
            }
        }

        @Override
        public VoicePackHeader[] newArray(int size) {
            return new VoicePackHeader[size];
        }
    };
}
