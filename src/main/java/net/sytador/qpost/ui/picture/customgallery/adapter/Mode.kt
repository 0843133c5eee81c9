/*
 * Enum with two constants, RANGE and PATH, carrying no further members.
 */
package net.sytador.qpost.ui.picture.customgallery.adapter

enum class Mode {
    RANGE, PATH
}
