package com.GarneNor.data.models.plans;

/**
 * Global mapping entry of PlansInnerData.
 */
public class GlobalMapping {
}
