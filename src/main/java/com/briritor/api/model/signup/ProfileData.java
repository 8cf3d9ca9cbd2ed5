/*
 * Carries one user profile between the app and JSON through Gson. Every field is bound to a
 * snake_case key with @SerializedName and marked @Expose, so it is kept even when Gson is built to
 * handle only exposed fields. The getters and setters store and return values unchanged, with no
 * validation or defaults. Flags and codes such as email verification, push notification, nearby,
 * type and status are ints rather than booleans, so whatever number the JSON holds passes through
 * as it is.
 */
package com.briritor.api.model.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData
{

    @SerializedName("sns_id")
    @Expose
    private String snsId;

    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    /**
     * Primitive float, so a response that omits average_rating_overall leaves 0.0, which cannot be
     * told apart from a real rating of zero.
     */
    @SerializedName("average_rating_overall")
    @Expose
    private float averageRatingOverall;

    /**
     * Kept as the raw int from the JSON; nothing here turns it into a boolean, and an absent key
     * reads as 0, the same as an explicit 0.
     */
    @SerializedName("is_email_verified")
    @Expose
    private int isEmailVerified;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("nearby")
    @Expose
    private int nearby;

    /**
     * Object fields such as this one stay null when their key is missing from the JSON, unlike the
     * int fields, which fall back to 0.
     */
    @SerializedName("card_id")
    @Expose
    private String cardId;

    @SerializedName("push_notification")
    @Expose
    private int pushNotification;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    /**
     * Declared int, so Gson rejects a fractional value such as 12.5 with a parse error instead of
     * rounding it; a missing key gives 0.
     */
    @SerializedName("total_earning")
    @Expose
    private int totalEarning;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * Bound to the JSON key _id; it is a separate value from uniqueId and snsId, and no setter
     * here keeps the three in step.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("status")
    @Expose
    private int status;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public String getSnsId() {
        return snsId;
    }

    public void setAverageRatingOverall(float averageRatingOverall){
        this.averageRatingOverall = averageRatingOverall;
    }
    public float getAverageRatingOverall(){
        return averageRatingOverall;
    }

    public void setIsEmailVerified(int isEmailVerified){
        this.isEmailVerified = isEmailVerified;
    }
    public int getIsEmailVerified(){
        return isEmailVerified;
    }

    public void setProfilePic(String profilePic){
        this.profilePic = profilePic;
    }
    public String getProfilePic(){
        return profilePic;
    }

    public void setLastName(String lastName){
        this.lastName = lastName;
    }
    public String getLastName(){
        return lastName;
    }

    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }

    public void setNearby(int nearby){
        this.nearby = nearby;
    }
    public int getNearby(){
        return nearby;
    }

    public void setCardId(String cardId){
        this.cardId = cardId;
    }
    public String getCardId(){
        return cardId;
    }

    public void setPushNotification(int pushNotification){
        this.pushNotification = pushNotification;
    }
    public int getPushNotification(){
        return pushNotification;
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
    }
    public String getCountryCode(){
        return countryCode;
    }

    public void setTotalEarning(int totalEarning){
        this.totalEarning = totalEarning;
    }
    public int getTotalEarning(){
        return totalEarning;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }
    public String getPhone(){
        return phone;
    }

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return id;
    }

    public void setFirstName(String firstName){
        this.firstName = firstName;
    }
    public String getFirstName(){
        return firstName;
    }

    public void setEmail(String email){
        this.email = email;
    }
    public String getEmail(){
        return email;
    }

    public void setStatus(int status){
        this.status = status;
    }
    public int getStatus(){
        return status;
    }

}
