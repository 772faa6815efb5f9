/*
 * Read-only view of a banner: its image and the target passed on click.
 */
package de.calrinix.wordoftheday.logic.models;

public interface IBanner {

    String getImage();

    String getTarget();
}
