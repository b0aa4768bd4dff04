/*
 * Bundles a memorial with an access token so that both travel as one JSON object.
 */
package com.zenneno.memory.model;

import io.swagger.client.model.Memorial;

/**
 * What the grave scene asks for: the memorial it shows and the token its own requests carry.
 * Serialised with Gson, so the JSON keys are the field names.
 */
public class GraveData {
    public Memorial memorial;

    public String accessToken;
}
