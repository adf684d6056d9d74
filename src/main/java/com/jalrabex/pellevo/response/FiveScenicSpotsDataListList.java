/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.jalrabex.pellevo.response;

public class FiveScenicSpotsDataListList {
}
