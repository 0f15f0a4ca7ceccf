package com.GarneNor.data.models.user;

/**
 * Reply to storing a recent search; its body is not read.
 */
public class AddSearchResponse {
}
