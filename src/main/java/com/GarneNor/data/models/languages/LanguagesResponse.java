/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.GarneNor.data.models.languages;

public class LanguagesResponse {
}
