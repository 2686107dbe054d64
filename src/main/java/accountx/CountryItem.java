/*
 * Holds a display label and the Country it stands for; both are set once in the constructor.
 */
package accountx;

import com.qihoo360.accounts.ui.base.model.Country;

public class CountryItem {
    private Country country;

    private String label;

    public CountryItem(String label, Country country) {
        this.label = label;
        this.country = country;
    }

    public String getLabel() {
        return label;
    }

    public Country getCountry() {
        return country;
    }
}
