/*
 * Binds notes to card views in a RecyclerView. Each card shows the title, the content, a date
 * label built by formatDate, and a star button. bindNote attaches listeners so the star toggles
 * the note's stored star flag in place, while taps on the title, subtitle or date pass the note to
 * the click function given to the constructor. The note list is kept by reference, so its owner
 * edits it and then notifies the adapter.
 */
package com.rallara.app.froyonote.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.adapter.model.Note;

import java.util.ArrayList;
import java.util.Calendar;

public final class NoteAdapter extends RecyclerView.Adapter {

    /**
     * The caller's own list; getItemCount and bindNote read it directly.
     */
    private ArrayList<Note> notes;

    private Context context;

    /**
     * Receives the tapped note and is shared by the title, subtitle and date listeners.
     */
    private Function1<? super Note, Unit> clickListener;

    /**
     * Static accessors used by the anonymous listeners in bindNote.
     */
    public static final Context getContext(NoteAdapter adapter) {
        return adapter.context;
    }

    // Shows the create or edit time (per preference) relative to today
    private final String formatDate(Note note) {
        // The preference and the current date are read again on every call, so a bound card's
        // label reflects the settings at bind time.
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences((Context)this.context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to compare with the note's 1-based month
        // fields.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // A missing preference falls back to createTime; any other stored value switches to the
        // edit-time fields.
        if (Intrinsics.areEqual((Object)pref.getString("pref_select_show_time", "createTime"),
                (Object)"createTime")) {
            // Within the same year and month, a note from today shows HH:mm, one day back is
            // prefixed 昨天, and two days back 前天. Any other gap shows month and day only. With
            // today as the 15th, a note from the 13th at 9:05 gives 前天09:05, and one from the 10th
            // gives the month followed by 月10日.
            if (year == note.getCreateYear()) {
                if (month == note.getCreateMonth()) {
                    StringBuilder timeBuilder;
                    if (day == note.getCreateDay()) {
                        timeBuilder = new StringBuilder();
                    } else {
                        timeBuilder = new StringBuilder();
                        switch (day - note.getCreateDay()) {
                            case 1:
                                timeBuilder.append((CharSequence)"昨天");
                                break;
                            case 2:
                                timeBuilder.append((CharSequence)"前天");
                                break;
                            default:
                                timeBuilder.append((CharSequence)"");
                                timeBuilder.append(note.getCreateMonth());
                                timeBuilder.append((CharSequence)"月");
                                timeBuilder.append(note.getCreateDay());
                                timeBuilder.append((CharSequence)"日");
                                return timeBuilder.toString();
                        }
                    }

                    timeBuilder.append((CharSequence)padTwoDigits(note.getCreateHour()));
                    timeBuilder.append((CharSequence)":");
                    timeBuilder.append((CharSequence)padTwoDigits(note.getCreateMinute()));
                    return timeBuilder.toString();
                } else {
                    StringBuilder dayBuilder = new StringBuilder();
                    dayBuilder.append((CharSequence)"");
                    dayBuilder.append(note.getCreateMonth());
                    dayBuilder.append((CharSequence)"月");
                    dayBuilder.append(note.getCreateDay());
                    dayBuilder.append((CharSequence)"日");
                    return dayBuilder.toString();
                }
            } else {
                // A note from another year shows year, month and day with no time.
                StringBuilder dateBuilder = new StringBuilder();
                dateBuilder.append((CharSequence)"");
                dateBuilder.append(note.getCreateYear());
                dateBuilder.append((CharSequence)"年");
                dateBuilder.append(note.getCreateMonth());
                dateBuilder.append((CharSequence)"月");
                dateBuilder.append(note.getCreateDay());
                dateBuilder.append((CharSequence)"日");
                return dateBuilder.toString();
            }
        } else if (year == note.getEditYear()) {
            StringBuilder timeBuilder;
            if (month == note.getEditMonth()) {
                if (day == note.getEditDay()) {
                    timeBuilder = new StringBuilder();
                } else {
                    timeBuilder = new StringBuilder();
                    switch (day - note.getEditDay()) {
                        case 1:
                            timeBuilder.append((CharSequence)"昨天");
                            break;
                        case 2:
                            timeBuilder.append((CharSequence)"前天");
                            break;
                        default:
                            timeBuilder.append((CharSequence)"");
                            timeBuilder.append(note.getEditMonth());
                            timeBuilder.append((CharSequence)"月");
                            timeBuilder.append(note.getEditDay());
                            timeBuilder.append((CharSequence)"日");
                            return timeBuilder.toString();
                    }
                }

                timeBuilder.append((CharSequence)padTwoDigits(note.getEditHour()));
                timeBuilder.append((CharSequence)":");
                timeBuilder.append((CharSequence)padTwoDigits(note.getEditMinute()));
                return timeBuilder.toString();
            } else {
                timeBuilder = new StringBuilder();
                timeBuilder.append((CharSequence)"");
                timeBuilder.append(note.getEditMonth());
                timeBuilder.append((CharSequence)"月");
                timeBuilder.append(note.getEditDay());
                timeBuilder.append((CharSequence)"日");
                return timeBuilder.toString();
            }
        } else {
            StringBuilder dateBuilder = new StringBuilder();
            dateBuilder.append((CharSequence)"");
            dateBuilder.append(note.getEditYear());
            dateBuilder.append((CharSequence)"年");
            dateBuilder.append(note.getEditMonth());
            dateBuilder.append((CharSequence)"月");
            dateBuilder.append(note.getEditDay());
            dateBuilder.append((CharSequence)"日");
            return dateBuilder.toString();
        }
    }

    public static final Function1 getClickListener(NoteAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Pads one-digit values: 5 becomes 05, 12 stays 12.
     */
    private final String padTwoDigits(int num) {
        return num < 10 ? "0" + num : "" + num;
    }

    public NoteAdapter(ArrayList<Note> noteList, Context context, Function1<? super Note, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(noteList, "noteList");
        Intrinsics.checkNotNullParameter(context, "context");
        // All three arguments are checked, so a null one throws before any field is set.
        Intrinsics.checkNotNullParameter(clickListener, "l");
        this.notes = noteList;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    public NoteAdapter.NoteViewHolder createNoteViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing attachToRoot as false lets RecyclerView attach the card itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.card_note_main, parent,
                false);
        return new NoteAdapter.NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNote((NoteAdapter.NoteViewHolder)holder, position);
    }

    /**
     * Every listener is set again on each bind, because a recycled holder may have shown another
     * note. Each listener captures the note at this position.
     */
    public void bindNote(NoteAdapter.NoteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Note note = (Note)this.notes.get(position);
        holder.getTitleView().setText((CharSequence)note.getTitle());
        holder.getSubtitleView().setText((CharSequence)note.getContent());
        TextView dateView = holder.getDateView();
        Intrinsics.checkNotNullExpressionValue(note, "note");
        dateView.setText((CharSequence)formatDate(note));
        if (note.isStar()) {
            holder.getStarButton().setImageResource(R.mipmap.ic_star_black_24dp);
        } else {
            holder.getStarButton().setImageResource(R.mipmap.ic_star_border_black_24dp);
        }

        // Flips the icon, writes 0 or 1 to the star column, then updates the note's flag in
        // memory. The next tap and any later rebind then read the new state without reloading the
        // list.
        holder.getStarButton().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (note.isStar()) {
                    holder.getStarButton().setImageResource(R.mipmap.ic_star_border_black_24dp);
                    NoteDataHelper.INSTANCE.updateNote(note.getId(),
                            new String[]{"star"}, new Object[]{0},
                            NoteAdapter.getContext(NoteAdapter.this));
                    note.setStar(false);
                } else {
                    holder.getStarButton().setImageResource(R.mipmap.ic_star_black_24dp);
                    NoteDataHelper.INSTANCE.updateNote(note.getId(),
                            new String[]{"star"}, new Object[]{1},
                            NoteAdapter.getContext(NoteAdapter.this));
                    note.setStar(true);
                }

            }
        }));
        // Title, subtitle and date forward the same note to clickListener; the star button does
        // not.
        holder.getTitleView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1 listener = getClickListener(NoteAdapter.this);
                Note clicked = note;
                Intrinsics.checkNotNullExpressionValue(clicked, "note");
                listener.invoke(clicked);
            }
        }));
        holder.getSubtitleView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1 listener = getClickListener(NoteAdapter.this);
                Note clicked = note;
                Intrinsics.checkNotNullExpressionValue(clicked, "note");
                listener.invoke(clicked);
            }
        }));
        holder.getDateView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1 listener = getClickListener(NoteAdapter.this);
                Note clicked = note;
                Intrinsics.checkNotNullExpressionValue(clicked, "note");
                listener.invoke(clicked);
            }
        }));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)this.createNoteViewHolder(parent, viewType);
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextView subtitleView;

        public TextView dateView;

        public ImageButton starButton;

        public NoteViewHolder(View itemView) {
            super(itemView);
            View found;
            // With a null itemView the fields stay null, and each getter below then throws.
            if (itemView != null) {
                found = itemView.findViewById(R.id.text_card_note_title);
                Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(text_card_note_title)");
                this.titleView = (TextView)found;
                found = itemView.findViewById(R.id.text_card_note_subtitle);
                Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(text_card_note_subtitle)");
                this.subtitleView = (TextView)found;
                found = itemView.findViewById(R.id.text_card_note_date);
                Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(text_card_note_date)");
                this.dateView = (TextView)found;
                found = itemView.findViewById(R.id.btn_img_card_note_star);
                Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(btn_img_card_note_star)");
                this.starButton = (ImageButton)found;
            }

        }

        /**
         * Each getter throws UninitializedPropertyAccessException with the name shown when its
         * field is null.
         */
        public final TextView getDateView() {
            TextView view = this.dateView;
            if (this.dateView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardDate");
            }

            return view;
        }

        public final ImageButton getStarButton() {
            ImageButton button = this.starButton;
            if (this.starButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardStarBtn");
            }

            return button;
        }

        public final TextView getTitleView() {
            TextView view = this.titleView;
            if (this.titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardTitle");
            }

            return view;
        }

        public final TextView getSubtitleView() {
            TextView view = this.subtitleView;
            if (this.subtitleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardSubtitle");
            }

            return view;
        }
    }
}
