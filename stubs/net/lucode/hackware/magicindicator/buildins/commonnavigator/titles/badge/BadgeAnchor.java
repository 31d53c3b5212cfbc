// Stand-in for the MagicIndicator library (not served): where a badge is anchored on its title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** Right edge of the title's text. */
    CONTENT_RIGHT,
    /** Top edge of the title's text. */
    CONTENT_TOP
}
