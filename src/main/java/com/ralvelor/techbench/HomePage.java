package com.ralvelor.techbench;

/**
 * Home page for screens of 720 dp smallest width and more: HomePageSmallScr's page, with the
 * project strip, the Add Project tile, the favourites and the side menu.
 */
public class HomePage extends HomePageSmallScr {
}
