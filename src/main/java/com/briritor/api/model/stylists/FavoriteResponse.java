/*
 * Pairs a stylist id with whether that stylist is marked favourite. Unlike the other models here
 * it has no Gson annotations, so any JSON mapping would use the field names stylistId and
 * favorite.
 */
package com.briritor.api.model.stylists;

public class FavoriteResponse
{
    private String stylistId;
    private boolean favorite;

    public FavoriteResponse(String stylistId, boolean favorite) {
        this.stylistId = stylistId;
        this.favorite = favorite;
    }

    public String getStylistId() {
        return stylistId;
    }

    public void setStylistId(String stylistId) {
        this.stylistId = stylistId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
