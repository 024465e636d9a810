/*
 * Immutable, parcelable view model for one entry of a feature list: its FeatureModelType, name,
 * nested ActivationInfo, icon tag, display texts, SellableItem list and a purchase flag. equals
 * and hashCode cover every field. The Parcel constructor decodes fields in the exact order
 * writeToParcel emits them, delegating the type to FeatureModelType and the activation to
 * ActivationInfo's own parcel format.
 */
package com.draravex.djmarket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FeatureModel implements Parcelable {
    /**
     * Arguments are stored as given; the sellableItems list is shared with the caller rather than
     * copied.
     */
    public FeatureModel(FeatureModelType type, String name, ActivationInfo activation, String iconTag, String title, String subtitle, String description, ArrayList<SellableItem> sellableItems, boolean needPurchase) {
        this.type = type;
        this.name = name;
        this.activation = activation;
        this.iconTag = iconTag;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.sellableItems = sellableItems;
        this.needPurchase = needPurchase;
    }

    public FeatureModelType getType() { return type; }

    public String getName() { return name; }

    public ActivationInfo getActivation() { return activation; }

    public String getIconTag() { return iconTag; }

    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

    public String getDescription() { return description; }

    public ArrayList<SellableItem> getSellableItems() { return sellableItems; }

    public boolean getNeedPurchase() { return needPurchase; }

    final FeatureModelType type;
    final String name;
    final ActivationInfo activation;
    final String iconTag;
    final String title;
    final String subtitle;
    final String description;
    final ArrayList<SellableItem> sellableItems;
    final boolean needPurchase;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FeatureModel)) return false;
        FeatureModel o = (FeatureModel) other;
        // Every object field, including the nested ActivationInfo and the list, is compared
        // through equals on this side, so none may be null; list order counts.
        return type.equals(o.type) &&
                name.equals(o.name) &&
                activation.equals(o.activation) &&
                iconTag.equals(o.iconTag) &&
                title.equals(o.title) &&
                subtitle.equals(o.subtitle) &&
                description.equals(o.description) &&
                sellableItems.equals(o.sellableItems) &&
                needPurchase == o.needPurchase;
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals with the 17/31 scheme, so two equal models always
        // hash alike; needPurchase adds 1 or 0.
        int result = 17;
        result = 31 * result + type.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + activation.hashCode();
        result = 31 * result + iconTag.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + sellableItems.hashCode();
        result = 31 * result + (needPurchase ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FeatureModel{" +
                "type=" + type +
                ",name=" + name +
                ",activation=" + activation +
                ",iconTag=" + iconTag +
                ",title=" + title +
                ",subtitle=" + subtitle +
                ",description=" + description +
                ",sellableItems=" + sellableItems +
                ",needPurchase=" + needPurchase +
                "}";
    }

    // region Parcelable
    public FeatureModel(Parcel in) {
        // The type is written by FeatureModelType.writeToParcel as a bare name, without a class name
        type = FeatureModelType.CREATOR.createFromParcel(in);
        // The name follows the type directly, since writeToParcel writes them back to back.
        name = in.readString();
        // ActivationInfo is read inline with no marker or length, so its parcel format must stay
        // in step with ActivationInfo.writeToParcel or every later field is misread.
        activation = new ActivationInfo(in);
        iconTag = in.readString();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        sellableItems = new ArrayList<>();
        // readList fills the fresh list, resolving element classes with FeatureModel's class
        // loader.
        in.readList(sellableItems, FeatureModel.class.getClassLoader());
        // The purchase flag is the last byte, and any non-zero value reads as true.
        needPurchase = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Delegates to FeatureModelType.writeToParcel, which writes only the constant's name as a
        // string.
        type.writeToParcel(out, flags);
        out.writeString(name);
        activation.writeToParcel(out, flags);
        out.writeString(iconTag);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(description);
        out.writeList(sellableItems);
        out.writeByte((byte) (needPurchase ? 1 : 0));
    }

    /**
     * Creator required by Parcelable, building instances through the Parcel constructor.
     */
    public static final Creator<FeatureModel> CREATOR = new Creator<FeatureModel>() {
        @Override
        public FeatureModel createFromParcel(Parcel in) {
            return new FeatureModel(in);
        }

        @Override
        public FeatureModel[] newArray(int size) {
            return new FeatureModel[size];
        }
    };
    // endregion Parcelable
}
