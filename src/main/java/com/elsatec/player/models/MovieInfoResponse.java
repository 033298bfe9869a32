package com.elsatec.player.models;

public class MovieInfoResponse {
}
