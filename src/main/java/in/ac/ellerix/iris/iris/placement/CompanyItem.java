/*
 * Gson-mapped holder for a company's name and company_type values, which can only be read through
 * getters.
 */
package in.ac.ellerix.iris.iris.placement;

import com.google.gson.annotations.SerializedName;

public class CompanyItem {
    @SerializedName("name")
    private String name;

    @SerializedName("company_type")
    private String companyType;

    public String getCompanyType() {
        return companyType;
    }

    public String getName() {
        return name;
    }

}
