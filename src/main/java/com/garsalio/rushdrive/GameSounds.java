/*
 * Loads the background music and three sound effects from assets once, then plays them through
 * static methods. Initialize must run first, because the play methods use the fields it sets and
 * would otherwise hit null.
 */
package com.garsalio.rushdrive;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class GameSounds {
	private static Music bgMusic;
	private static Sound carCrash;
	private static Sound brakeSound;
	private static Sound buttonSound;
	
	public static void Initialize(MusicManager pMusicManager, SoundManager pSoundManager, Context pContext) throws IOException{
		bgMusic = MusicFactory.createMusicFromAsset(pMusicManager, pContext, "sopcvlwytuj");
		// The music loops at a quarter of full volume, and PlayBGMusic pauses it rather than
		// stopping it, so playing again continues the same track.
		bgMusic.setLooping(true);
		bgMusic.setVolume(0.25f);
		
		carCrash = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "cuakbrdl");
		brakeSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "blmxcjkw.mp3");
		buttonSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, "bnvmxkdpq");
	}
	
	public static void PlayBGMusic(boolean isPlay){
		if(isPlay){
			bgMusic.play();	
		}
		else{
			bgMusic.pause();
		}
	}
	
	public static void PlayCrashSound(){
		carCrash.play();
	}
	
	public static void PlayButtonSound(){
		buttonSound.play();
	}
	
	public static void PlayBrakeSound(){
		brakeSound.play();
	}
	
	public static void StopBrakeSound(){
		brakeSound.stop();
	}
}
