package cn.org.bjca.signet.component.core.enums;

/**
 * Kinds of identity document, by their two-letter codes.
 */
public enum IdCardType {
    SF, HK, SG, SB, GA, HZ, JI, JL, JG, WZ, XJ
}
