/*
 * Banner model whose image and target fields Gson fills by field name from the banner response;
 * the getters only read them back.
 */
package de.calrinix.wordoftheday.network.models;

import de.calrinix.wordoftheday.logic.models.IBanner;

public class NBanner implements IBanner {

    private String image;

    private String target;

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getTarget() {
        return target;
    }

}
