/*
 * Holds one favourite device row as public string fields. FavouriteDbHelper copies the
 * tbl_Favourite columns straight into these fields, and FavouriteListAdapter reads them back
 * through the getters.
 */
package app.favourites;

// model for favourite list
public class Favourite{
    public String id;
    public String modalName;
    public String isWifi;
    public String isIr;
    public String isWifiFavourite;
    public String isIrFavourite;

    /**
     * Leaves every field null; the database helper fills the fields directly after constructing.
     */
    public Favourite() {}
    public Favourite(String id, String modalName, String isWifi, String isIr, String isWifiFavourite, String isIrFavourite) {
        this.id = id;
        this.modalName = modalName;
        this.isWifi = isWifi;
        this.isIr = isIr;
        this.isWifiFavourite =  isWifiFavourite;
        this.isIrFavourite =  isIrFavourite;
    }

    public String getId(){
        return this.id;
    }
    public String getModalName(){
        return this.modalName;
    }
    public String getIsWifi(){
        return this.isWifi;
    }
    public String getIsIr(){
        return this.isIr;
    }
    public String getIsWifiFavourite(){ return this.isWifiFavourite; }
    public String getIsIrFavourite(){ return this.isIrFavourite; }
}
