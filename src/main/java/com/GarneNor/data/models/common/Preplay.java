package com.GarneNor.data.models.common;

/**
 * Preplay part of Data.
 */
public class Preplay {
}
