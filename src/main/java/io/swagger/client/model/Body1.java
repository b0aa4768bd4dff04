package io.swagger.client.model;

/**
 * Body1
 *
 * Named only as a type by the API interfaces and JsonUtil; the app reads none of its fields.
 */
public class Body1 {
}
