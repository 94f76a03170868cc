/*
 * Holds one course as Gson reads it from JSON: code, credits, whether it is valued, the ltp string
 * and the name, each returned unchanged by its getter.
 */
package in.ac.ellerix.iris.iris.courses;

import com.google.gson.annotations.SerializedName;

public class CourseInfo
{
    /**
     * These keys map the JSON names, e.g. "is_valued", onto the fields; boxed types leave a
     * missing key as null.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("credits")
    private Integer credits;
    @SerializedName("is_valued")
    private Boolean isValued;
    @SerializedName("ltp")
    private String ltp;
    @SerializedName("name")
    private String name;

    public String getCode()
    {
        return this.code;
    }

    public Integer getCredits()
    {
        return this.credits;
    }

    /**
     * Returns the boxed value, so using it directly in a condition unboxes it and throws when the
     * key was missing.
     */
    public Boolean getIsValued()
    {
        return this.isValued;
    }

    public String getLtp()
    {
        return this.ltp;
    }

    public String getName()
    {
        return this.name;
    }
}
