package io.swagger.client.model;

/**
 * PhotoSize
 *
 * Named only as a type by the API interfaces and JsonUtil; the app reads none of its fields.
 */
public class PhotoSize {
}
