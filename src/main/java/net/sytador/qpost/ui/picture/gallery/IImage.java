package net.sytador.qpost.ui.picture.gallery;

/**
 * One picture of an IImageList; the list hands it out and takes it back by identity.
 */
public interface IImage {
}
