/*
 * Describes one navigation entry as Gson parses it from JSON: its path, title, label, description
 * and several settings kept as strings, a file name and path, and a list of MenuCategory entries.
 * The Parcelable pair writes and reads the thirteen string fields in a fixed order, then the menu
 * category list last, even though that list sits in the middle of the declared fields. Because the
 * list goes through writeList and readList rather than typed list calls, it comes back from a
 * parcel as a fresh ArrayList instead of null.
 */
package com.GarneNor.data.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NavigationInnerData implements Parcelable
{

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * This flag and the product type, carousel and header-or-burger-menu settings are kept as the
     * raw JSON strings; Gson does not turn them into Booleans here, so any check on them has to
     * compare text.
     */
    @SerializedName("sameForAllZone")
    @Expose
    private String sameForAllZone;
    @SerializedName("sameForAllProductType")
    @Expose
    private String sameForAllProductType;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("primaryNavigationType")
    @Expose
    private String primaryNavigationType;
    /**
     * Null until the JSON supplies menuCategory. After a parcel round trip it is never null,
     * because the constructor always creates a list before reading into it.
     */
    @SerializedName("menuCategory")
    @Expose
    private ArrayList<MenuCategory> menuCategory = null;
    @SerializedName("mapWithHeaderOrBurgerMenu")
    @Expose
    private String mapWithHeaderOrBurgerMenu;

    @SerializedName("isCarouselApplicable")
    @Expose
    private String isCarouselApplicable;
    @SerializedName("displayIndexing")
    @Expose
    private String displayIndexing;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("filePath")
    @Expose
    private String filePath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(String sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    public String getSameForAllProductType() {
        return sameForAllProductType;
    }

    public void setSameForAllProductType(String sameForAllProductType) {
        this.sameForAllProductType = sameForAllProductType;
    }

    public String getPrimaryNavigationType() {
        return primaryNavigationType;
    }

    public void setPrimaryNavigationType(String primaryNavigationType) {
        this.primaryNavigationType = primaryNavigationType;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMapWithHeaderOrBurgerMenu() {
        return mapWithHeaderOrBurgerMenu;
    }

    public void setMapWithHeaderOrBurgerMenu(String mapWithHeaderOrBurgerMenu) {
        this.mapWithHeaderOrBurgerMenu = mapWithHeaderOrBurgerMenu;
    }

    public String getIsCarouselApplicable() {
        return isCarouselApplicable;
    }

    public void setIsCarouselApplicable(String isCarouselApplicable) {
        this.isCarouselApplicable = isCarouselApplicable;
    }

    public String getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(String displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public ArrayList<MenuCategory> getMenuCategory() {
        return menuCategory;
    }

    public void setMenuCategory(ArrayList<MenuCategory> menuCategory) {
        this.menuCategory = menuCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The thirteen strings are written in this exact order and read back in the same order in
        // the constructor; writeString keeps null values as null.
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.sameForAllZone);
        dest.writeString(this.sameForAllProductType);
        dest.writeString(this.exclusionText);
        dest.writeString(this.label);
        dest.writeString(this.description);
        dest.writeString(this.primaryNavigationType);
        dest.writeString(this.mapWithHeaderOrBurgerMenu);
        dest.writeString(this.isCarouselApplicable);
        dest.writeString(this.displayIndexing);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        // writeList writes the element count, or -1 for a null list, then each element through
        // writeValue with a type tag. Every MenuCategory in the list must therefore be a value
        // Parcel can write.
        dest.writeList(this.menuCategory);
    }

    public NavigationInnerData() {
    }

    protected NavigationInnerData(Parcel in) {
        this.path = in.readString();
        this.title = in.readString();
        this.sameForAllZone = in.readString();
        this.sameForAllProductType = in.readString();
        this.exclusionText = in.readString();
        this.label = in.readString();
        this.description = in.readString();
        this.primaryNavigationType = in.readString();
        this.mapWithHeaderOrBurgerMenu = in.readString();
        this.isCarouselApplicable = in.readString();
        this.displayIndexing = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        // Read back the list in the same format writeList produced it
        this.menuCategory = new ArrayList<MenuCategory>();
        // readList appends into the list created just above. When the writer stored -1 for a null
        // list, no elements are added, so a null menuCategory becomes an empty list here. The
        // MenuCategory class loader is what readValue uses to find the element class.
        in.readList(this.menuCategory, MenuCategory.class.getClassLoader());
    }

    /**
     * The framework and typed list reads use this CREATOR to rebuild NavigationInnerData from a
     * Parcel; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<NavigationInnerData> CREATOR = new Parcelable.Creator<NavigationInnerData>() {
        @Override
        public NavigationInnerData createFromParcel(Parcel source) {
            return new NavigationInnerData(source);
        }

        @Override
        public NavigationInnerData[] newArray(int size) {
            return new NavigationInnerData[size];
        }
    };
}
