/*
 * A commodity whose price changed, with its name, image, jdPrice and priceDisparities values, each
 * kept as text and exposed through a getter.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class PriceChangeOrderCommondity implements Serializable {
    public String name;
    public String imageUrl;
    public String jdPrice;
    public String priceDisparities;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJdPrice() {
        return jdPrice;
    }

    public String getPriceDisparities() {
        return priceDisparities;
    }
}
