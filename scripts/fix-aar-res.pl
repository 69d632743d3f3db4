#!/usr/bin/perl
# Rewrites the res/ XML of one unzipped AAR (compiled for aapt2) so that aapt (v1) accepts it.
# usage: perl fix-aar-res.pl <res dir>
use strict; use warnings; use File::Find;
my $res = shift or die "usage: $0 <res dir>\n";
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; my $s = <$h>; close $h; $s }

# <macro name="x">value</macro> (aapt2 only, e.g. material >= 1.6): inline every @macro/x
my %macro;
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
  my $s = slurp($f);
  $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg;
}
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
    # <id name="x"/> -> <item type="id" name="x"/>   (aapt: "Found tag id where item is expected")
    $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    # a format on a reference to an android: attr (aapt: "Attribute android:x has already been defined")
    $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    # <dimen name="x">30%</dimen> (aapt: "Fraction types not allowed")
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    # android:lStar (API 31) is not in Debian's framework-res.apk (API 29), which aapt links against
    $s =~ s{\s*<attr\s+name="android:lStar"\s*/>}{}g;
  }
  $s =~ s{\s+android:lStar="[^"]*"}{}g;
  # aapt2 resolves @id/x declared later or elsewhere; aapt only knows ids already made: say @+id/x
  $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/[^/]+$};
  for (1..3) { $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  if ($s ne $o) { open my $h, '>', $f or die; print $h $s; close $h; }
}
