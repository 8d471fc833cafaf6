package net.selvetra.iloveyou;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import net.selvetra.iloveyou.bd.SQLiteHelper;

public class MainFragment extends Fragment {
	private Animation msgAnim, msgAnimIncoming, langAnimFading;
	private MediaPlayer mp;
	private MediaPlayer[] mpList = new MediaPlayer[2];
	private int musicPos = 0;
	private TextView tvMsg = null;
	private TextView tvLang = null;

	public MainFragment(){
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		//Se coloca la música de fondo.
		musicSetter(view);
		//Se recoge el mensaje y se le pone su animación de entrada y salida.
		tvMsg = view.findViewById(R.id.msg);
		msgAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.msg_anim);
		tvLang = view.findViewById(R.id.language);
		msgAnim.setAnimationListener( new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The new text is set before the incoming animation starts, so the message comes
				// in already changed.
				setLoveText();
				msgAnimIncoming = AnimationUtils.loadAnimation(getView().getContext(), R.anim.msg_anim_incoming);
				tvMsg.setAnimation(msgAnimIncoming);
				tvMsg.startAnimation(msgAnimIncoming);
				tvLang.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		tvMsg.setAnimation(msgAnim);

		langAnimFading = AnimationUtils.loadAnimation(getView().getContext(), R.anim.lang_anim_fading);
		//Se detecta cuando se pulsa sobre la pantalla, se lanza la animación determinada.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the press starts the swap. Returning true claims the gesture, so its later
				// events still reach this listener and get false.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					tvMsg.startAnimation(msgAnim);
					tvLang.setAnimation(langAnimFading);
					tvLang.startAnimation(langAnimFading);
					return true;
				}
				return false;
			}
		});
	}//Fin onViewCreated.
	
//Método que pone el texto.
public void setLoveText(){
	
	// A version number higher than the one stored in the file makes getWritableDatabase call
	// SQLiteHelper.onUpgrade.
	final SQLiteHelper sqlh = new SQLiteHelper(getActivity(), "iloveyou.db", null, 1);
	SQLiteDatabase db = sqlh.getWritableDatabase();
	int id = randomLoveYou();
	System.out.println("NUM " + id);
	// If no row has this id, moveToFirst returns false, and the message and language keep their
	// previous text.
	Cursor cursor = db.rawQuery("SELECT * FROM iloveyou WHERE id = " + id, null);
	if (cursor.moveToFirst()) {
		// Column 1 is msg and column 2 is language, following the column order of the table
		// created in SQLiteHelper.
		tvMsg.setText(cursor.getString(1));
		Animation langAnim = AnimationUtils.loadAnimation(getView().getContext(), R.anim.lang_anim);
		tvLang.setAnimation(langAnim);
		tvLang.startAnimation(langAnim);
		tvLang.setText(cursor.getString(2));
    }
	cursor.close();
	db.close();
}

//Método encargado de prepara la música.
public void musicSetter(View view){
	
	mpList[0] = MediaPlayer.create(view.getContext(), R.raw.beirut_vagabond);
	mpList [1] = MediaPlayer.create(view.getContext(), R.raw.milky_chance_unknown_song);
	mp = mpList[randomMusicTrack()];
	// Only the chosen track plays; the other player is released at once.
	mpList[mp == mpList[0] ? 1 : 0].release();
	mp.setLooping(true);
	mp.start();
}

//Método para obtener canción de fondo, de modo aleatorio.
public int randomMusicTrack(){
	// Rounds a value in [0, 1) to 0 or 1 with about equal chance, so the result always indexes the
	// two-element mpList.
	return (int) Math.round(Math.random());
}

//Método aletorio que genera un número para localizar en la Base de Datos.
public int randomLoveYou(){
	// Math.random() * 101 lies in [0, 101), so taking the floor yields 0 through 100, the ids of
	// the table, each with the same chance.
	return (int) Math.floor(Math.random() * 101);
}

//Métodos de apoyo para la gestión de la música en el aplicación.
@Override
public void onPause(){
	// The position is saved before pausing so onResume can seek back to it. mp is assigned in
	// onViewCreated, which runs before both onPause and onResume.
	musicPos = mp.getCurrentPosition();
	mp.pause();
	super.onPause();
}

@Override
public void onResume(){
	mp.seekTo(musicPos);
	mp.start();
	super.onResume();
}

@Override
public void onDestroyView(){
	// The player was created with this view, so it is released with it.
	mp.release();
	super.onDestroyView();
}
}
