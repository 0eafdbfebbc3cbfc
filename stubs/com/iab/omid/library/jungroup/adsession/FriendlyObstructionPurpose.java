// Stands in for the OM SDK's obstruction purpose (shipped only inside the offer SDK's AAR).
package com.iab.omid.library.jungroup.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
