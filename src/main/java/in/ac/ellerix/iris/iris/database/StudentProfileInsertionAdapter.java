/*
 * Turns a StudentProfile into one INSERT OR IGNORE row: createQuery supplies SQL with 34
 * placeholders and bind fills them from the profile's getters, with a null check on text fields
 * and numeric fields bound directly. The placeholder numbers in bind must follow the column list
 * in createQuery one for one, so adding, removing or reordering a column means changing both
 * together.
 */
package in.ac.ellerix.iris.iris.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ac.ellerix.iris.iris.models.StudentProfile;

@SuppressWarnings({"unchecked", "deprecation"})
class StudentProfileInsertionAdapter extends EntityInsertionAdapter<StudentProfile> {
  // DAO that owns this adapter
  final StudentProfileDaoImpl dao;

  StudentProfileInsertionAdapter(StudentProfileDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  // OR IGNORE drops a row that would break a uniqueness or key constraint, with no error, matching
  // the IGNORE conflict strategy declared on the DAO.
  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `StudentProfile`(`id`,`email`,`admission_no`,`reg_no`,`course_id`,`mess_roll_no`,`admission_date`,`user_id`,`first_name`,`middle_name`,`last_name`,`father_name`,`cgpa`,`date_of_birth`,`gender`,`blood_group`,`birth_place`,`nationality_id`,`language`,`religion`,`category`,`address_line_1`,`address_line2`,`city`,`state`,`pincode`,`country_id`,`phone_1`,`phone_2`,`photo`,`semester`,`branch`,`credits`,`programme_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, StudentProfile value) {
    // The id is bound as given with no nullif wrapper, so an id of 0 is written as 0.
    stmt.bindLong(1, value.getId());
    // bindString does not accept null, so each nullable text field is bound as SQL NULL instead;
    // the same pattern repeats for every string column below.
    if (value.getEmail() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getEmail());
    }
    if (value.getAdmissionNo() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAdmissionNo());
    }
    // Numeric fields such as reg_no are bound with bindLong and no null check, so this adapter
    // never writes NULL into them.
    stmt.bindLong(4, value.getRegNo());
    stmt.bindLong(5, value.getCourseId());
    stmt.bindLong(6, value.getMessRollNo());
    if (value.getAdmissionDate() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAdmissionDate());
    }
    stmt.bindLong(8, value.getUserId());
    if (value.getFirstName() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getFirstName());
    }
    if (value.getMiddleName() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getMiddleName());
    }
    if (value.getLastName() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getLastName());
    }
    if (value.getFatherName() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getFatherName());
    }
    // cgpa is written as text, not as a number: its getter is checked for null and bound with
    // bindString.
    if (value.getCgpa() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getCgpa());
    }
    if (value.getDateOfBirth() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getDateOfBirth());
    }
    if (value.getGender() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getGender());
    }
    if (value.getBloodGroup() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getBloodGroup());
    }
    if (value.getBirthPlace() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getBirthPlace());
    }
    stmt.bindLong(18, value.getNationalityId());
    if (value.getLanguage() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getLanguage());
    }
    if (value.getReligion() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getReligion());
    }
    stmt.bindLong(21, value.getCategory());
    // Slot 22 fills address_line_1 and slot 23 fills address_line2; the two names differ in
    // underscore use, so a rename must keep each spelling exactly as the table has it.
    if (value.getAddressLine1() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getAddressLine1());
    }
    if (value.getAddressLine2() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getAddressLine2());
    }
    if (value.getCity() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getCity());
    }
    if (value.getState() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getState());
    }
    if (value.getPinCode() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.getPinCode());
    }
    stmt.bindLong(27, value.getCountryId());
    if (value.getPhone1() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.getPhone1());
    }
    if (value.getPhone2() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getPhone2());
    }
    if (value.getPhoto() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, value.getPhoto());
    }
    stmt.bindLong(31, value.getSemester());
    if (value.getBranch() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, value.getBranch());
    }
    stmt.bindLong(33, value.getCredits());
    // Slot 34 is the last placeholder and matches programme_type, the last column named in
    // createQuery.
    stmt.bindLong(34, value.getProgrammeType());
  }
}
