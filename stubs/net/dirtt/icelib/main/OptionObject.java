package net.dirtt.icelib.main;

/**
 * 
 * Plain stand-in placeholder for the host's catalog option.
 * 
 */
public class OptionObject {
}
